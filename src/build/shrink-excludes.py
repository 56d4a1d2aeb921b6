#!/usr/bin/env python3
"""Grows src/build/excluded-sources.txt until `mvn compile` passes: each run adds the files that fail to compile.

The list only ever shrinks in the project's history; this is for bringing it to a fixed point after a change
(run it with --retry to first take every listed file back in and keep out only those that still fail).

--diagnose [PATH_PREFIX...] leaves the list as it is and prints the errors of every Java file (or of those under the
prefixes) with all files taken in: only the Kotlin files that fail are kept out, so that javac runs. Files that need
each other (the activities the Dagger component injects, the application, the base activity) come in together, so
this shows what each file still lacks on its own.
"""
import re, subprocess, sys, os

LIST = 'src/build/excluded-sources.txt'
ERROR = re.compile(r'included-sources/(\S+?\.(?:java|kt))')

def read():
    return [l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')]

def write(paths):
    with open(LIST, 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(set(paths))))

def diagnose(prefixes):
    saved = open(LIST).read()
    kotlin_out = []
    try:
        while True:
            with open(LIST, 'w') as f:
                f.write(''.join(p + '\n' for p in kotlin_out))
            run = subprocess.run(['mvn', '-o', '-B', 'compile'], capture_output=True, text=True)
            lines = run.stdout.splitlines()
            kotlin = {'src/main/java/' + m.group(1) for line in lines if line.startswith(('e: ', '[ERROR] e: ')) or
                      ('[ERROR]' in line and '.kt' in line and 'included-sources' in line)
                      for m in [ERROR.search(line)] if m and m.group(1).endswith('.kt')}
            if run.returncode == 0 or not kotlin - set(kotlin_out) or 'java-compile' in run.stdout:
                break
            kotlin_out += sorted(kotlin - set(kotlin_out))
    finally:
        open(LIST, 'w').write(saved)
    errors = {}
    for i, line in enumerate(lines):
        m = ERROR.search(line)
        if m and '[ERROR]' in line:
            path = 'src/main/java/' + m.group(1)
            detail = [l.strip() for l in lines[i + 1:i + 3] if l.strip().startswith('symbol')]
            errors.setdefault(path, []).append(' '.join([line.split('included-sources/', 1)[1]] + detail))
    for path in sorted(errors):
        if not prefixes or any(path.startswith(p) for p in prefixes):
            by_place = {}
            for e in errors[path]:
                place = e.split(' ', 1)[0]
                by_place[place] = max(by_place.get(place, ''), e, key=len)
            print('\n'.join(by_place.values()))
    print('kotlin files kept out:', len(kotlin_out), '; files with errors:', len(errors), file=sys.stderr)
    return 0


def main():
    if '--diagnose' in sys.argv:
        return diagnose([a for a in sys.argv[1:] if a != '--diagnose'])
    if '--retry' in sys.argv:
        write([])
    while True:
        run = subprocess.run(['mvn', '-o', '-B', 'compile'], capture_output=True, text=True)
        if run.returncode == 0:
            print('compile passes; excluded:', len(read()))
            return 0
        failing = {'src/main/java/' + m.group(1) for line in run.stdout.splitlines()
                   if '[ERROR]' in line or line.startswith('e: ') for m in [ERROR.search(line)] if m}
        if not failing:
            print(run.stdout[-5000:])
            return 1
        write(read() + sorted(failing))
        print('excluded', len(failing), 'more; total', len(read()), flush=True)

if __name__ == '__main__':
    sys.exit(main())
